/*
 * Holds the game's static text tables, layout coordinates and sprite frame sizes, plus the sprite
 * and image slots filled at load time, and draws bordered boxes, dialogue and numbers from them.
 * Loading runs in steps: loadPackage reads a PKG0 resource into the parallel imageIndexKeys and
 * imageData arrays. Then createSprites or createImages, or the one-entry createSprite and
 * createImageAt, decode each entry into the slot named by its key, and releaseImageData drops the
 * raw bytes. The drawing methods read those slots and skip a null slot. Every method first
 * compares one guardKey field with the matching LoadModule.guardKeys entry and does nothing, or
 * returns null, when they differ.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All members are static, so the tables and loaded slots are shared by every caller, and a package
 * must be loaded and decoded before any draw that expects a filled slot.
 */
public class GameResources {
    /**
     * Raw encoded bytes per package entry, parallel to imageIndexKeys: imageData[i] belongs to key
     * imageIndexKeys[i]. Filled by loadPackage and set back to null by releaseImageData.
     */
    public static byte[][] imageData;
    /**
     * Entry keys as decimal strings. createSprites reads a key as a sprites slot, and createImages
     * subtracts 100 from it, so key "104" lands in images[4].
     */
    public static String[] imageIndexKeys;
    /**
     * Menu and mode labels read by position, so inserting an entry shifts every later index.
     */
    public static String[] menuStrings = { "开始游戏", "继续游戏", "游戏帮助", "游戏设置", "关    于", "退出游戏", "选择模式", "选择类型", "故事模式", "街机模式",
            "教学模式", "人物介绍", "游戏简介", "游戏规则", "操作方法", "音量调整", "选择角色" };
    /**
     * Character names; storyTexts holds a matching profile for each one at 15 plus the same index,
     * so nameStrings[1] pairs with storyTexts[16].
     */
    public static String[] nameStrings = { "周星星", "骨", "无名", "大婶", "苦力强", "裁缝", "油炸鬼", "包租婆", "包租公", "琛哥", "天残/地残", "火云邪神", "鳄鱼帮帮主",
            "芳" };
    /**
     * Entries 0 and 1 are the yes and no answers; the rest are confirmation questions.
     */
    public static String[] dialogStrings = { "是", "否", "选择新游戏会覆盖之前的游戏存档，是否继续", "是否推球", "是否击打", "胜利，是否再来一次？", "未完全按提示操作，是否再来一次？", "是否重开本关" };
    /**
     * In-game hints and opponent remarks, read by position.
     */
    public static String[] tipStrings = { "您可在虚线内任意位置摆放母球。", "#键可使用特技", "*键可查看目标球号码", "1、3键可大幅度转动球杆", "9键可快速瞄准并切换允许击打的球",
            "您可在任意位置摆放母球", "将目标球打进心型袋口可获得一个特技", "将目标球打进骷髅型袋口会减少一个特技", "全色为您的目标球将全色球全部打进后再打进黑色球即可胜利",
            "花色为您的目标球将花色球全部打进后再打进黑色球即可胜利", "现在争夺开球权", "哈哈，我的白球离顶案更近。", "犯规，换对手击自由球", "哈哈，真是绝世高手啊", "哈，你叫人都没有用啦",
            "这就搞定你。", "真的假的？", "好啊，再来啊！", "不好意思喽", "这次大家满足了吧", "这个就叫专业", "再打进8号球就赢喽", "打进9号球就赢喽",
            "特技数为0，不能使用特技。可按7键直接购买技能。", "一回合内只能使用一次特技", "你没有碰到底案，我开球", "两个人打的球距顶案一样远，重新争夺开球权", "按5键击球" };
    public static String[] controlHints = { "2, 4, 6, 8调整角度", "按*换", "5键击球，0键返回", "到特殊出杆", "到普通出杆" };
    /**
     * About-screen lines, pre-split into short pieces so each fits one row; empty strings give
     * blank rows, and a web address and a mail address are each split over two entries.
     */
    public static String[] creditStrings = { "  周星星功夫台球", "", "示例工作室版权所有", "中国地区独家发行", "示例工作室是示例公司", "旗下知名手机游戏", "品牌", "", "示例公司 ",
            "（Nasdaq：EXMP）", "是中国手机娱乐先", "锋门户和中国领先", "的2.5G无线增值服", "务提供商", "", "www.gamestudio.", "example", "客服电话：",
            "000-00000000", "service@", "gamestudio.example" };

    /**
     * Tutorial step prompts, read by position.
     */
    public static String[] helpStrings = { "数字键2, 8, 4, 6可以控制球杆的旋转将角度调至虚线的位置", "按数字键0进入调整击球点界面", "按数字键5确定击球角度",
            "按2, 8, 4, 6调整击球点", "按2, 8, 4, 6将击球点调整至橙色框所在位置", "按*键能切换击球方式，选择完击球方式后，按5键击球", "力度槽在自动滚动当力度槽的长度滚动在红色框内时按5键击球",
            "按5键击球", "请按照提示打进红色球", "请按照提示打进红色球和黄色球" };

    /**
     * Mixed table read through getText. Entries 0 to 9 are short labels and headings, and 10 to 12
     * are long texts with embedded line breaks. Entries 15 to 28 are character profiles in
     * nameStrings order, and the tail holds shot-type and mode labels.
     */
    public static String[] storyTexts = {
            "按*键跳过",
            "读取中...",
            "游戏简介",
            "使用规则",
            "操作方法",
            "客服信息",
            "故事模式",
            "快速开始",
            "教学模式",
            "人物介绍",
            "　　星爷的功夫家喻户晓，这次星爷又会给大家带来什么惊喜呢？同样是孤胆英雄拯救世界的年代，但决斗方式居然换成了台球。天，如此无厘头的恶搞。每个人的绝技都有着爆笑的表现，绝对令你惊奇万分！\n　　又是一个黑帮盛行的年代，混乱的上海仍然处在一片黑暗中。权贵和黑帮的欺压使得民不聊生……星在这动乱的社会苦苦挣扎着，但是无尽的厄运和炎凉的事态始终令他很愤怒。带着一颗尚未完全被黑暗包围的心想去做坏事，结果总是自己受苦。\n　　直到一天，在猪笼城寨无赖未遂的星终于引起江湖上一场轩然大波。而这一切又并非他本人不能收拾。因为所有人都不知道，发挥出潜能后的星原来是那横空出世万中无一的绝世高手！从而担当起了这黑暗社会救世主的重任……",
            "1、按照台球标准规则，与对手进行比赛。\n2、利用各种台球出杆技巧，合法击8号球（落袋比赛）或9号球（九球比赛）入袋则比赛胜利。\n"
                    + "3、比赛中每名选手都可以使用自己的特技帮助自己赢得比赛。\n4、合法将目标球击入带图标的袋口可相应增加或减少特技数。\n\n"
                    + "故事模式：顺序与对手进行较量，随着胜利会触动故事情节的发展。\n街机模式：随意选择比赛选手快速开始比赛，单双人都可以进行。\n教学模式：向系统学习如何操作。\n人物介绍：功夫中角色的简介。",
            "系统界面\n方向键上（或数字键2）：上移选择框\n方向键下（或数字键8）：下移选择框\n方向键左（或数字键4）：左移选择框\n方向键右（或数字键6）：右移选择框\n左侧软键（或五向导航键的确认键/数字键5）：确认\n右侧软键：返回\n \n游戏中界面\n方向键上（或数字键2）：顺时针旋转球杆\n方向键下（或数字键8）：逆时针旋转球杆\n方向键左（或数字键4）：逆时针旋转球杆\n方向键右（或数字键6）：顺时针旋转球杆\n五向导航键的确认键（或数字键5）：选择力度/确定\n数字键1：逆时针旋转球杆45度\n数字键3：顺时针旋转球杆45度\n数字键9：切换至下一个允许击打的球\n数字键0：调出/退出选择击球点界面\n*键：调整出杆的方式/查看号码\n#键：使用特技\n7键：购买特技\n左侧软键：调出系统菜单 /确定\n右侧软键：返回",
            "暂无",
            "是否开启声音",
            "武艺出神入化，万中无一的绝世高手。但是由于早期任督二脉没有打通，武功尚未觉醒，只是一个普通人，但有着非比寻常的身体素质。在动乱的旧社会，只能靠偷鸡摸狗生存，生活所迫想投靠黑帮。但是他本性善良，心中有爱，危机时刻尚能分清是非善恶。在命运的安排下，终于走上了除恶扶正的道路，也以天分和能力成了万人景仰的救世主。",
            "为人憨厚善良，被动乱的社会逼得走投无路。被星收为小弟后死心塌地追随着星。",
            "相貌呆滞行为邋遢，在猪笼城寨经营理发店生意，性格耿直。",
            "稳重慈祥，老老实实种田的农民。",
            "身体健硕，靠卖苦力为生的青年。虽沉默寡言，却又富有正义感。身怀十二路谭腿绝技，攻守兼备。",
            "很娘娘腔的裁缝店老板，胆小懦弱。铁线拳刚柔兼备。",
            "沉着斯文举止大方，靠卖油炸面来维持生计。五郎八卦棍千变万化。",
            "泼辣肥胖烟不离口，猪笼城寨的大债主。表面凶狠，也是迫于生计。正义的武林高手，绝技狮吼功，已隐退江湖。",
            "包租婆的原配，喜欢沾花惹草，对包租婆望而生畏。太极拳出神入化。", "斧头帮老大，横行霸道，家财万贯，心狠手辣。终日享乐无所事事，对稍不如意的人便有铲除之心。",
            "装扮古怪，表面卖唱为生，实际是冷酷的职业杀手。二人以古筝作为武器，形影不离。",
            "武林第一杀手终极杀人王，看家本领蛤蟆功无敌于世。醉心武功，已走火入魔，性情怪僻。但是阴险毒辣，为了取胜不择手段。",
            "骄横跋扈傲慢无理，奸诈狡猾欺软怕硬。有自恋倾向的小帮派老大。",
            "清纯善良的女孩，曾在少年时就被星打动了芳心，多年后一直对星念念不忘。",
            "定  杆", "拉  杆", "高  杆", "跳  杆", "剁  杆", "偏  杆", "新游戏", "载入进度", "美式落袋", "九    球", "单人模式", "双人模式" };

    /**
     * Thirteen effect texts, then thirteen skill names in a second block, then one key prompt at
     * index 26.
     */
    public static String[] skillDescriptions = { "可将任意选中目标球击碎", "使选中目标球一回合内遇到台边即牢牢粘住", "将选中目标球改变为对手花色", "回合内堵住任意袋口", "可显示组合球的移动路线",
            "随机交换台面所有目标球", "选中目标球百分之百进洞", "所有目标球小范围内位移", "被选中目标球摩擦力瞬间增大", "将所选中目标球一分为二", "使对手眩晕而胡乱击球的招数",
            "击球力度瞬间增大", "使选中目标球一回合内不能移动", "如来神掌", "口香糖", "花色交换", "大蒜", "十二路弹腿", "洪家铁线拳", "五郎八卦棍", "狮吼功", "太极拳",
            "斧头", "古筝", "蛤蟆功", "吐口水", "按5键选择    按0键退出" };

    /**
     * Story script, one text box per entry. Long passages continue over consecutive entries, so a
     * sentence can break mid-word between two indexes. drawDialogue reads this table at the same
     * index as dialoguePortraits.
     */
    public static String[] dialogueLines = {
            "又是一个黑帮盛行的年代，混乱的上海仍然处在黑暗中。权贵和黑帮的欺压使得民不聊生。",
            "有的人惨遭压迫，有的人背井离乡，有的人还在这个社会苦苦挣扎。",
            "你这个胖子看什么看？",
            "看你干吗，长得又没特点。",
            "还敢嘴硬？没长进的东西。看你也有点潜力，跟着我混好了，省得你一辈子也做不成大事。",
            "干吗跟着你混？",
            "跟我混很委屈你吗？不行就先比试一下？",
            "随便啊。",
            "厉害啊，服了你了。",
            "废话，汪什么汪，这么嚣张，活该你被我打啊你。这么久来，杀人放火打劫强奸非礼，没有",
            "一次你能够做到，教而不善，烂泥扶不上墙。以后你就是我小弟了。",
            "另一方面……",
            "还有谁？这么漂亮的一个女人，就因为往地上吐了一口口水，就被你们抓到这儿？",
            "还有王法吗？还有法律吗？你们局长都得给我们鳄鱼帮面子，要不然他就当不了这个局长了！",
            "你敢不认识我？",
            "一个警察正被黑帮众人一通狂扁，样貌甚惨。出气后黑帮扬长而去。",
            "看什么看，没见过这么帅的老大啊？我做什么生意都不会做电影，星期天电影院连一个人都",
            "没有……",
            "街上异常平静，老大感到了情况不对，转身想逃，却被斧头帮众人围在街中。",
            "叫人！",
            "不用叫了，乡巴佬，你打警察的时候，你的小弟已经全都被我搞定了。",
            "嘿嘿，慢～慢着，你还记得吗？我还请你吃过饭～！",
            "琛哥毫无反应，举起斧头跳着舞便胡乱砍去，鳄鱼帮所有人惨死街头。",
            "不过如此嘛，我不做你小弟。",
            "第56次失败……这世界好不公平……",
            "这是一个社会动荡，黑帮横行的年代，其中又以“斧头帮”最令人闻风丧胆，但是唯独一些连黑",
            "帮也没兴趣的贫困社区，却可享有暂时的安宁。",
            "在一个看似平常的早上，星和骨怀着找茬的想法进了邋遢男无名的理发店，谁也不知道他们的",
            "到来会带来什么……干嘛把我大哥的头发剪这么漂亮？谁叫你剪这么漂亮？",
            "找茬啊？这是斧头帮的大哥。把头发剪这么漂亮，要死人的知道吗？",
            "不知道。",
            "所以说，你真是。你以为敢露屁股就很了不起啊？呐，跟你聊得这么投缘，你赔点医药费，我",
            "帮你摆平他，好不好？", "不好。",
            "大哥，先不要拿斧头啊～收起来先！看到没，我大哥睡醒就砍人，你完了。",
            "原来你勒索我。我不怕，就算你杀了一个我，还有千千万万个我！",
            "那就来呀。",
            "哈哈，你死定了。还有没有不怕死的？",
            "再过来扁你，别过来！",
            "星看见这里所有的住户都围拢过来，俟机逃跑。",
            "斧头帮大哥在里面睡午觉，哪个不怕死的向前一步啊！",
            "所有人上前一步。",
            "哦，那就是没得商量了，好啊，单挑啊，就是一个对一个，谁也别想犯规啊。拿葱的那个大",
            "婶，出来！表情那么凶干什么？以为打得赢我啊你。",
            "大婶你是干什么的你？", "俺是耕田的。",
            "耕田就好好耕田吧，滚回田里去吧。", "有毛病……",
            "做错事还顶嘴，不是看你有毛病我早揍你了",
            "星被打得吐血后，发现这里不起眼的人们都很强，自己没办法与他们周旋，于是靠着一张嘴支",
            "撑局面，继续寻找软弱善良的人。", "哼，这么有力气，活该你一辈子做苦力！怎么？你也想出头？",
            "累死你就算了，哼！", "今天到此为止，我先去吃个饭，回来收拾你！",
            "村中的人们越聚越多。", "胜哥，这件衣服的叉我想开高点啦！", "没问题……",
            "什么没问题，看你就是个兔子，出来。",
            "哎呀干什么？你不能说话小声点吗？真是的。", "你一天是兔子，就一辈子是兔子～里边穿条红底裤白里透红，当心露出来啊！",
            "什么嘛，这都可以？", "星占不到什么便宜，感觉猪笼城寨好像卧虎藏龙一般，终于看到了慈眉善目的油炸鬼，心里像",
            "找到救命草一样。",
            "大哥，你别生气，你吃了东西没有？我这里有。",
            "吃你个头啊，放马过来呀！", "大哥，有话好好说。", "少废话了吧你。",
            "等你上坟的时候再哭吧，在这演戏啊？",
            "省省吧你，都一把年纪了，快回家歇着吧。",
            "混乱中，星看到一肥婆双手叉着腰站在人前，样子极其凶恶，经过几轮折腾，心理上已经对",
            "猪笼城寨心存忌惮。刚开口说话果然被包租婆追打。",
            "哦，肥婆，负责人就是你，是吧？",
            "肥婆啊？", "喂，斧头帮啊～", "斧头帮啊？", "赔汤药费呀你～", "汤药费啊？",
            "自己人啊～", "自己人啊。", "……",
            "好了，你有种啊你，我叫人……",
            "腰里揣着死耗子，就硬充打猎的！我看你叫谁！",
            "为了报复，星欲用飞刀偷袭包租婆，但是厄运却鬼使神差的使全部三把刀共在星的身上插了",
            "四下，并且身中剧毒。包租婆还是拼命的追赶着星。",
            "你等我去叫我大哥，你也死定了！",
            "星在身负重伤的情况下居然迅速恢复，另骨感到吃惊异常。可是……",
            "哎～！小朱啊，你又长高了。来，过来叔叔帮你检查身体。阿珍，你别走呀。再聊会儿……",
            "六婶，有没有色鬼在偷看你洗澡啊？那个打台球的，等等，还有我。",
            "你又是谁……", "你也给我等着！",
            "唉，这种人居然还用我出手。",
            "星见情况不妙，找机会全身而退，随即拿出一颗爆竹点着了扔向天空。",
            "一支穿云箭，千军万马来相见！",
            "谁知爆竹炸到路过的斧头帮二当家。二当家立即召集人马欲铲平猪笼城寨，却被城寨武林高手",
            "们击退。琛哥恼羞成怒的抓星回去……",
            "从来只有我们斧头帮欺负人，没有人敢欺负我们，今天我们伤了二十几个弟兄，就是因为这",
            "两个家伙冒充我们斧头帮。",
            "手下立即将手中的斧头飞向被吊起的星和骨，谁知两人安然无恙的落地，原来是星神出鬼没",
            "的开锁技救了他们。",
            "琛哥，其实我们是很想加入斧头帮，所以才冒充的，给个机会吧你？好不好？",
            "哟呼，神偷啊，会开锁啊。真有两下子！你杀过人没有？",
            "杀人这种事，我整天都有这种想法。",
            "你先杀个人让我看看。",
            "星和骨依旧在街上想尽办法做坏事，不知是二人资质不够，还是本性善良，除了偷鸡摸狗，一",
            "件大事也没办成。",
            "都是你成天碍手碍脚的。",
            "不是啊，那群王八蛋街坊武功都很高呀。",
            "武功？我也会？", "你也会？",
            "哼，难道我学过如来神掌也要说给你听吗？",
            "星扭头开始回忆那段影响他一生的孩提往事。",
            "儿时，有个乞丐为了骗钱声称星是武学奇才。以二百倍价格卖给星一本假的武功秘籍《如来",
            "神掌》。那时的星以为自己可以拯救世界。",
            "一天一个女孩被一群小流氓捉住，女孩死死握着一根棒棒糖。星挺身而出，小流氓放开了女孩。",
            "星伸出了手掌，一掌拍在为首的小流氓身上，结果什么事情都没有发生，",
            "反而被小流氓在地上狂踩。但女孩心存感激……",
            "从此以后，我明白好人没好报，我要做坏人，我～要～杀～人",
            "……",
            "星突然发现那个他曾经去吃霸王冰淇淋的女孩在卖冰淇淋，上前凶狠的抢钱，女孩却不作争",
            "夺，而是拿出一个放了好久的棒棒糖，伤心的流着泪。",
            "看来你这样对我一点用都没有了……",
            "琛哥心存报复，花重金请来职业杀手天残和地残，此二人平时卖唱为生，但心狠手辣。当晚",
            "二人潜入猪笼城寨，一场大战即将展开",
            "这次有劳两位这么专业的人士到这来呢。",
            "这个我们都明白，洪家铁线拳，五郎八卦棍，十二路谭腿都在这里，是比较棘手。",
            "之前他们都是一流高手，只因厌倦了武林争斗，才退出江湖，这份工作，对我们来说，非常",
            "具有挑战性。",
            "呐～这个就叫专业。当然了，杀手排行榜第一位，物超所值，贵点也值得。",
            "错，第一位是终极杀人王，火云邪神",
            "他太醉心于武功，以至于练功走火入魔，听说现在已经住进精神病医院了。",
            "那排行榜第一位始终还是两位啊？",
            "严格来说，我们只不过是卖唱的。",
            "一曲肝肠断，天涯何处觅知音。",
            "就在众人不敌的情况下，深藏不露的包租公包租婆出手，以武林中顶尖的太极拳和狮吼功直接",
            "将对手打成神经病。但是苦力强和裁缝惨遭杀害，油炸鬼奄奄一息。",
            "没用的，我活不了多久了，能见到你们这些真正的高手，我也不枉此生了。",
            "别这么说，阿鬼，我们只是想安享晚年的小市民，高手两个字实在不想再背了。",
            "家家有本难念的经，当年为了比武，亲眼看到自己的孩子被人打死，怨怨相报何时了，望各位",
            "体谅。",
            "各位，我们夫妻俩曾经发过毒誓，不再显露武功了，今天不出手也出手了，为了安全，我们尽",
            "快离开这里吧～",
            "能力越大，责任就越大，你避不了的。",
            "你伤得那么重，不要动气啊。",
            "卧特阿又，配配儿土度？",
            "阿鬼，你还是说中文好了～",
            "油炸鬼挣扎一下，牺牲了……",
            "猪笼城寨陷入了一片血海之中……",
            "气急败坏的琛逼星潜入精神病院救火云邪神。邪神的到来，使整个世界充满杀气一般。邪神",
            "见终日寻找的绝世高手终于出现了，也杀意大起。",
            "哈哈，天下武功，无坚不破，唯快不破！绝世高手就在这里！",
            "看来，只有当年的终极杀人王，火云邪神才有这样的煞气。",
            "这种气势，难道就是人称神雕侠侣的……",
            "杨过。", "小龙女。",
            "久仰大名。请不要误会，我只是想打死两位，或者被两位打死。",
            "老婆，你怎么看？",
            "自古正邪不两立，我不入地狱，谁入地狱？",
            "既然是这样，来啊！", "好啊，来啊！",
            "邪神与包租公包租婆战的如火如荼，情急之下的星竟出人意料的去搭救包租公包租婆，结果",
            "被邪神打得面目全非。包租公包租婆拼死救出星，以为星将不久于世……",
            "为什么是他救了我们？",
            "年轻人，行差踏错一定会，能悬崖勒马还有得救，你看他！被人打得他老妈都不认得了，你",
            "还有什么心愿，你说吧？",
            "星用血在地上画了一个棒棒糖……",
            "喂，大哥……你还是写中文吧，不懂啊。",
            "包租公包租婆用最后一丝力气把星包扎好。",
            "他能挨到现在，简直就是奇迹，是我的药神奇吧？",
            "药不过是辅助，关键还是他本身的体质，全身骨折，且经脉尽断，不仅没死，还在这么短的",
            "时间内自动复原，平常人根本不可能！",
            "除非他是……",
            "没想到被火云邪神间接打通了他的任督二脉，把他的潜能逼了出来。",
            "其实我们早就该想到了，他就是万中无一的绝世高手！",
            "星踱出房门，迎面涌来的是数百个斧头帮小弟和一身霸气的火云邪神。",
            "在这场惊天动地的决战当中，邪神渐渐处于下风，最后使出看家本领昆仑派蛤蟆功将星惨重",
            "的打到了天上，久久不见下落。",
            "飞在半空的星借助鹰的力量再次跃起，空中一朵云彩化作如来佛祖，星若有所悟，双手合十向",
            "地上冲下去……",
            "老公，你记不记得有一招从天而降的掌法？",
            "是已经失传的“如来神掌”？",
            "在天上的星双掌已经发光，之后整个人开始着火，火云邪神感觉到天上来的压力，整个人都",
            "压在地上，抬头一看，发现星化作一团火冲了下来，他还想使出蛤蟆功。",
            "星从火团里出现，伸出右手的手掌，地上留下了一个巨大的掌印。邪神立即求饶，并使出暗",
            "器，被轻松化解。莲花状暗器在空中化作一朵小花，飞到芳的头上，芳笑",
            "了笑，推车走开了。星和芳如同寻回了彼此失去的童年般，拉起了手……",
            "这个世界依然处在无尽的黑暗中，人们依然期待着万中无一的救世主的出现……" };

    /**
     * Rows of ascending values; the first row holds one value and every later row three, topping
     * out at 185.
     */
    public static short[][] storyRanges = { { 0 }, { 0, 8, 23 }, { 25, 37, 38 }, { 39, 44, 48 }, { 49, 52, 53 },
            { 54, 59, 60 }, { 61, 67, 68 }, { 69, 80, 84 }, { 85, 89, 90 }, { 91, 97, 120 }, { 121, 133, 146 },
            { 147, 174, 185 } };

    /**
     * Frame width and height per sprite slot, indexed by the same key as sprites; createSprites
     * hands the pair to the Sprite constructor. Slots 16 to 30 are 38 by 38, and slot 31 is 16 by
     * 16, matching the 16-pixel step drawFrame tiles with.
     */
    public static short[][] imageSizes = { { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 },
            { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 7, 7 }, { 38, 38 },
            { 38, 38 }, { 38, 38 }, { 38, 38 }, { 38, 38 }, { 38, 38 }, { 38, 38 }, { 38, 38 }, { 38, 38 },
            { 38, 38 }, { 38, 38 }, { 38, 38 }, { 38, 38 }, { 38, 38 }, { 38, 38 }, { 16, 16 }, { 16, 16 },
            { 8, 11 }, { 8, 11 }, { 62, 12 }, { 5, 16 }, { 14, 14 }, { 11, 12 }, { 58, 57 }, { 12, 13 }, { 13, 20 },
            { 5, 5 }, { 13, 19 }, { 38, 38 }, { 10, 10 }, { 6, 9 }, { 32, 23 }, { 13, 11 }, { 13, 12 },
            { 30, 30 }, { 11, 12 }, { 30, 12 }, { 34, 34 }, { 41, 41 }, { 30, 24 }, { 19, 12 }, { 19, 12 },
            { 10, 10 }, { 19, 12 }, { 19, 12 }, { 60, 12 }, { 28, 35 }, { 28, 35 }, { 38, 38 }, { 20, 50 },
            { 62, 40 }, { 51, 31 }, { 20, 20 }, { 50, 50 }, { 46, 51 }, { 29, 32 }, { 80, 53 },
            { 32, 32 }, { 43, 31 }, { 70, 50 }, { 50, 40 }, { 50, 50 }, { 6, 6 }, { 11, 11 }, { 10, 10 },
            { 13, 33 }, { 24, 20 }, { 16, 12 } };

    /**
     * One slot per imageSizes row, so every sprite key has a frame size; slots stay null until
     * createSprites or createSprite fills them.
     */
    public static Sprite sprites[] = new Sprite[imageSizes.length];

    /**
     * Thirty-one slots, reached by package keys 100 to 130.
     */
    public static Image images[] = new Image[31];

    public static byte[] charWidths = { 13, 11, 11, 10, 7, 8, 3, 12, 6, 8, 7, 5, 7 };

    /**
     * Entries rise steadily from 0 to a final 65536 and are read by index.
     */
    public static int[] sineTable = { 0, 257, 514, 772, 1029, 1286, 1544, 1801, 2058, 2315, 2572, 2830, 3087,
            3344, 3601, 3858, 4115, 4371, 4628, 4885, 5141, 5398, 5654, 5911, 6167, 6423, 6679, 6935, 7191, 7447,
            7702, 7958, 8213, 8469, 8724, 8979, 9234, 9488, 9743, 9997, 10252, 10506, 10760, 11013, 11267, 11520,
            11774, 12027, 12280, 12532, 12785, 13037, 13289, 13541, 13793, 14044, 14296, 14547, 14798, 15048,
            15299, 15549, 15799, 16048, 16298, 16547, 16796, 17044, 17293, 17541, 17789, 18036, 18283, 18530,
            18777, 19024, 19270, 19516, 19761, 20006, 20251, 20496, 20740, 20984, 21228, 21471, 21714, 21957,
            22199, 22441, 22683, 22924, 23165, 23405, 23646, 23885, 24125, 24364, 24603, 24841, 25079, 25317,
            25554, 25791, 26027, 26263, 26499, 26734, 26969, 27203, 27437, 27670, 27903, 28136, 28368, 28600,
            28831, 29062, 29293, 29523, 29752, 29981, 30210, 30438, 30666, 30893, 31120, 31346, 31572, 31797,
            32022, 32246, 32470, 32693, 32916, 33138, 33360, 33581, 33802, 34022, 34242, 34461, 34680, 34898,
            35115, 35332, 35549, 35765, 35980, 36195, 36409, 36623, 36836, 37049, 37261, 37472, 37683, 37893,
            38103, 38312, 38521, 38729, 38936, 39143, 39349, 39554, 39759, 39963, 40167, 40370, 40572, 40774,
            40975, 41176, 41376, 41575, 41774, 41972, 42169, 42366, 42562, 42757, 42952, 43146, 43339, 43532,
            43724, 43915, 44106, 44296, 44485, 44674, 44862, 45049, 45236, 45422, 45607, 45791, 45975, 46158,
            46340, 46522, 46703, 46883, 47063, 47241, 47419, 47597, 47773, 47949, 48124, 48298, 48472, 48645,
            48817, 48988, 49159, 49329, 49498, 49666, 49833, 50000, 50166, 50331, 50496, 50660, 50822, 50984,
            51146, 51306, 51466, 51625, 51783, 51940, 52097, 52253, 52408, 52562, 52715, 52868, 53019, 53170,
            53320, 53469, 53618, 53765, 53912, 54058, 54203, 54347, 54491, 54633, 54775, 54916, 55056, 55195,
            55333, 55471, 55607, 55743, 55878, 56012, 56145, 56278, 56409, 56540, 56669, 56798, 56926, 57053,
            57179, 57305, 57429, 57553, 57675, 57797, 57918, 58038, 58157, 58275, 58393, 58509, 58624, 58739,
            58853, 58965, 59077, 59188, 59298, 59407, 59516, 59623, 59729, 59835, 59939, 60043, 60145, 60247,
            60348, 60448, 60547, 60645, 60742, 60838, 60933, 61028, 61121, 61213, 61305, 61395, 61485, 61573,
            61661, 61748, 61834, 61918, 62002, 62085, 62167, 62248, 62328, 62407, 62485, 62562, 62638, 62714,
            62788, 62861, 62933, 63005, 63075, 63144, 63213, 63280, 63347, 63412, 63477, 63540, 63603, 63664,
            63725, 63784, 63843, 63901, 63957, 64013, 64067, 64121, 64174, 64226, 64276, 64326, 64375, 64422,
            64469, 64515, 64560, 64603, 64646, 64688, 64729, 64768, 64807, 64845, 64882, 64917, 64952, 64986,
            65019, 65050, 65081, 65111, 65140, 65167, 65194, 65220, 65245, 65268, 65291, 65313, 65333, 65353,
            65372, 65390, 65406, 65422, 65436, 65450, 65463, 65474, 65485, 65495, 65503, 65511, 65517, 65523,
            65527, 65531, 65533, 65535, 65536 };

    /**
     * Guard for drawSprite. Each guardKey field is compared with the LoadModule.guardKeys entry of
     * the same number, and a mismatch turns the guarded method into a no-op.
     */
    public static int guardKey8 = 48430;

    /**
     * Guard for loadPackage, drawFrame and drawNumber.
     */
    public static int guardKey9 = 35799;

    /**
     * Guard for releaseImageData, createSprites, createSprite, getSprite and drawImage; drawFrame
     * also relies on it through getSprite and drawImage.
     */
    public static int guardKey10 = 31434;

    /**
     * Guard for createImages, drawSpriteFrame and drawDialogue.
     */
    public static int guardKey11 = 57165;

    /**
     * Guard for createImageAt and drawTiledBackground.
     */
    public static int guardKey12 = 11575;

    /**
     * Guard for getText.
     */
    public static int guardKey13 = 47576;

    /**
     * Package layout: the UTF string PKG0, an int entry count, then that many pairs of UTF key and
     * int length, then the entry bytes in the same order. Replaces imageData and imageIndexKeys.
     */
    public static void loadPackage(String path) {
        if (guardKey9 != LoadModule.guardKeys[9])
            return;
        InputStream is = null;
        try {
            is = new Object().getClass().getResourceAsStream(path);
            // A missing resource gives a null stream; the first read then throws and ends in the
            // catch block.
            DataInputStream in = new DataInputStream(is);
            // compareTo returns zero only for an equal string. Any other header prints a message
            // and returns before the arrays are touched, so an earlier package stays loaded.
            if (0 != in.readUTF().compareTo("PKG0")) {
                System.err.println(path + " is not a pkg file");
                return;
            }
            int amount = in.readInt();
            // The arrays are replaced before any entry is read, so a read error from here on
            // leaves them partly filled.
            imageData = new byte[amount][];
            short[] lengths = new short[amount];
            imageIndexKeys = new String[amount];
            for (int i = 0; i < amount; ++i) {
                imageIndexKeys[i] = in.readUTF();
                // Lengths are held as short, so each entry must stay below 32768 bytes.
                lengths[i] = (short) in.readInt();
            }

            // The bytes follow the whole index, so this second loop must run after the first;
            // readFully throws at end of stream if an entry is shorter than its listed length.
            for (int i = 0; i < amount; ++i) {
                imageData[i] = new byte[lengths[i]];
                in.readFully(imageData[i]);
            }
        }

        catch (Exception e) {
            // Errors are only printed and the method returns normally, so a caller learns of a
            // failed load by finding imageIndexKeys null or the slots empty.
            e.printStackTrace();
        }
        finally {
            // Closed on every path, the wrong header and a read error included.
            try {
                if (is != null)
                    is.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Drops both arrays so the raw bytes can be garbage collected once decoded images hold the
     * pixels; afterwards createSprites and createImages print that nothing is loaded.
     */
    public static void releaseImageData() {
        if (guardKey10 != LoadModule.guardKeys[10])
            return;
        imageData = null;
        imageIndexKeys = null;
    }

    /**
     * Decodes every loaded entry into sprites, using the key as the slot and imageSizes for the
     * frame size, then releases the raw data. Every key must be an integer below sprites.length. A
     * non-numeric key throws NumberFormatException out of the loop, leaving earlier slots filled
     * and the raw data kept.
     */
    public static void createSprites() {
        if (guardKey10 != LoadModule.guardKeys[10])
            return;
        if (imageIndexKeys == null) {
            System.err.println("not loading any images");
            return;
        }
        for (int i = 0; i < imageIndexKeys.length; ++i) {
            int idx = Integer.parseInt(imageIndexKeys[i]);
            sprites[idx] = new Sprite(Image.createImage(imageData[i], 0, imageData[i].length), imageSizes[idx][0],
                    imageSizes[idx][1]);
        }
        releaseImageData();
    }

    /**
     * Same as createSprites but into images: every key in the package must lie between 100 and
     * 130. The raw data is released only if guardKey10 also matches, because releaseImageData has
     * its own guard.
     */
    public static void createImages() {
        if (guardKey11 != LoadModule.guardKeys[11])
            return;
        if (imageIndexKeys == null) {
            System.err.println("not loading any images");
            return;
        }
        for (int i = 0; i < imageIndexKeys.length; ++i) {
            int idx = Integer.parseInt(imageIndexKeys[i]) - 100;
            images[idx] = Image.createImage(imageData[i], 0, imageData[i].length);
        }
        releaseImageData();
    }

    /**
     * Decodes one entry by position, so a loader can spread decoding over several calls; a
     * position at or past the entry count does nothing. Unlike createSprites it keeps the raw
     * data, so releaseImageData has to be called after the last entry.
     */
    public static void createSprite(int i) {
        if (guardKey10 != LoadModule.guardKeys[10])
            return;
        try {
            if (i < imageIndexKeys.length) {
                int idx = Integer.parseInt(imageIndexKeys[i]);
                sprites[idx] = new Sprite(Image.createImage(imageData[i], 0, imageData[i].length), imageSizes[idx][0],
                        imageSizes[idx][1]);
            }
        }

        catch (Exception e) {
            // Logs the position and key of an entry that failed to decode; its slot keeps whatever
            // it held before.
            System.err.println("fileName" + i + " = " + imageIndexKeys[i]);
        }
    }

    /**
     * One-entry form of createImages, with the same key offset of 100 and without releasing the
     * raw data.
     */
    public static void createImageAt(int i) {
        if (guardKey12 != LoadModule.guardKeys[12])
            return;
        try {
            if (i < imageIndexKeys.length) {
                int idx = Integer.parseInt(imageIndexKeys[i]) - 100;
                images[idx] = Image.createImage(imageData[i], 0, imageData[i].length);
            }
        }

        catch (Exception e) {
            System.err.println("fileName" + i + " = " + imageIndexKeys[i]);
        }
    }

    /**
     * Returns null on a guard mismatch, otherwise the storyTexts entry; an index outside the table
     * throws.
     */
    public static String getText(int index) {
        if (guardKey13 != LoadModule.guardKeys[13])
            return null;

        return storyTexts[index];
    }

    /**
     * Returns null for a slot not yet filled as well as for a guard mismatch.
     */
    public static Sprite getSprite(int index) {
        if (guardKey10 != LoadModule.guardKeys[10])
            return null;

        return sprites[index];
    }

    /**
     * Draws a bordered box: tiles image 4 over the area, then lays 16 by 16 frames of sprite 31
     * along the edges and at the corners. The right and bottom edges end exactly at x + w and y +
     * h. Leaves the clip at the full 176 by 220 area, not at the caller's clip.
     */
    public static void drawFrame(Graphics g, int x, int y, int w, int h) {
        boolean flag = guardKey9 == LoadModule.guardKeys[9];
        if (!flag) {
        	return;
        }
        int dw = 16;
        int dh = 16;
        int frameWidth = w + x;
        int frameHeight = h + y;
        // Tile counts are w and h divided by 16, rounded up by the two checks below; with w = 52,
        // 52 / 16 = 3, and 48 < 52 raises it to 4.
        int stepX = (w / dw);
        int stepY = (h / dh);

        if ((stepX * dw) < w) {
            stepX++;
        }
        if ((stepY * dh) < h) {
            stepY++;
        }

        // Frames 0 to 3 are the corners, 4 and 5 the top and bottom edges, and 6 and 7 the left
        // and right edges. The slot must be loaded before any box is drawn, since sp is used
        // without a null check.
        Sprite sp = getSprite(31);
        // The background goes first so the border paints over it; it also resets the clip to the
        // full screen before the border is drawn.
        drawTiledBackground(g, x, y, w, h);

        // Edge tiles run from k = 1 to stepX - 2, leaving the outermost positions to the corners.
        // With w = 52, stepX is 4, tiles land at x + 16 and x + 32, and the right corner covers
        // the rest. A width of 32 or less draws no edge tiles.
        for (int k = 1; k < stepX - 1; k++) {
            sp.draw(g, x + (k * dw), y, 4);
            // Bottom and right tiles are anchored at the far side so they meet the edge exactly
            // even when w or h is not a multiple of 16.
            sp.draw(g, x + (k * dw), frameHeight, 5, Graphics.BOTTOM | Graphics.LEFT);
        }

        for (int k = 1; k < stepY - 1; k++) {
            sp.draw(g, x, y + (k * dh), 6);
            sp.draw(g, frameWidth, y + (k * dh), 7, Graphics.TOP | Graphics.RIGHT);
        }

        // The top-left corner draws under the full-screen clip. Each later corner is clipped to
        // its own half of the box, so on a box under 32 pixels it cannot paint over the corner
        // drawn before it.
        sp.draw(g, x, y, 0, Graphics.TOP | Graphics.LEFT);
        g.setClip(x + w / 2, y, w / 2, h);
        sp.draw(g, frameWidth, y, 1, Graphics.TOP | Graphics.RIGHT);
        g.setClip(x, y + h / 2, w, h / 2);
        sp.draw(g, x, frameHeight, 2, Graphics.BOTTOM | Graphics.LEFT);
        g.setClip(x + w / 2, y + h / 2, w, h);
        sp.draw(g, frameWidth, frameHeight, 3, Graphics.BOTTOM | Graphics.RIGHT);

        // Callers that need a narrower clip set it again after this call, as drawDialogue does.
        g.setClip(0, 0, 176, 220);
    }

    /**
     * Fills the rectangle with copies of image 4 on a 35 by 41 grid, clipped to the rectangle,
     * then restores the full-screen clip.
     */
    public static void drawTiledBackground(Graphics g, int x, int y, int w, int h) {
        if (guardKey12 != LoadModule.guardKeys[12])
            return;

        g.setClip(x, y, w, h);

        // The loops use <=, so a tile also starts at the far edge when w or h is an exact multiple
        // of the step. With w = 168, columns start at 0, 35, 70, 105 and 140, and the clip trims
        // whatever spills past x + w.
        for (int i = 0; i <= w; i = i + 35) {
            for (int j = 0; j <= h; j = j + 41) {
                GameResources.drawImage(g, 4, x + i, y + j, Graphics.TOP | Graphics.LEFT);
            }
        }

        g.setClip(0, 0, 176, 220);
    }

    /**
     * Does nothing for an empty slot, so drawing before decoding leaves the screen unchanged
     * instead of throwing.
     */
    public static void drawSprite(Graphics g, int spriteKey, int x, int y, int frame) {
        if (guardKey8 != LoadModule.guardKeys[8])
            return;
        if (sprites[spriteKey] == null)
            return;
        sprites[spriteKey].draw(g, x, y, frame);
    }

    /**
     * Passes the frame and t on to Sprite.draw; the callers in this class pass Graphics anchor
     * constants in t.
     */
    public static void drawSpriteFrame(Graphics g, int spriteKey, int x, int y, int frame, int t) {
        if (guardKey11 != LoadModule.guardKeys[11])
            return;
        if (sprites[spriteKey] == null)
            return;
        sprites[spriteKey].draw(g, x, y, frame, t);
    }

    /**
     * Draws images[imageKey] with anchor t; an empty slot is skipped.
     */
    public static void drawImage(Graphics g, int imageKey, int x, int y, int t) {
        if (guardKey10 != LoadModule.guardKeys[10])
            return;
        if (images[imageKey] == null)
            return;
        g.drawImage(images[imageKey], x, y, t);
    }

    /**
     * One {frame, portrait} pair per dialogueLines entry. Portrait 0 shows no portrait, a positive
     * value p draws sprite p + 15 on the left, and a negative value -p draws sprite p + 15 on the
     * right. {2, 13} draws frame 2 of sprite 28 on the left, and {1, -2} draws frame 1 of sprite
     * 17 on the right.
     */
    public static byte[][] dialoguePortraits = { { 0, 0 }, { 0, 0 }, { 2, 1 }, { 0, -2 }, { 0, 1 }, { 0, -2 }, { 2, 1 },
            { 1, -2 }, { 0, -2 }, { 0, 1 }, { 0, 1 }, { 0, 0 }, { 2, 13 }, { 2, 13 }, { 2, 13 }, { 0, 0 }, { 0, 13 },
            { 0, 13 }, { 0, 0 }, { 2, 13 }, { 1, -10 }, { 1, 13 }, { 0, 0 }, { 1, -2 }, { 2, 1 }, { 0, 0 }, { 0, 0 },
            { 0, 0 }, { 2, 1 }, { 2, 1 }, { 1, -3 }, { 0, 1 }, { 0, 1 }, { 0, -3 }, { 2, 1 }, { 2, -3 }, { 0, 1 },
            { 1, 1 }, { 2, 1 }, { 0, 0 }, { 2, 1 }, { 0, 0 }, { 0, 1 }, { 0, 1 }, { 0, 1 }, { 1, -4 }, { 2, 1 },
            { 0, -4 }, { 0, 1 }, { 0, 0 }, { 0, 0 }, { 0, 1 }, { 1, 1 }, { 2, 1 }, { 0, 0 }, { 0, 15 }, { 1, -6 },
            { 0, 1 }, { 2, -6 }, { 1, 1 }, { 2, 1 }, { 0, 0 }, { 0, 0 }, { 1, -7 }, { 0, 1 }, { 1, -7 }, { 0, 1 },
            { 0, 1 }, { 2, 1 }, { 0, 0 }, { 0, 0 }, { 0, 1 }, { 2, -8 }, { 2, 1 }, { 2, -8 }, { 2, 1 }, { 2, -8 },
            { 2, 1 }, { 2, -8 }, { 2, 1 }, { 2, 1 }, { 2, -8 }, { 2, 0 }, { 2, 0 }, { 2, 1 }, { 0, 0 }, { 1, -9 },
            { 1, -9 }, { 0, 1 }, { 0, 1 }, { 0, -9 }, { 0, 0 }, { 0, 1 }, { 0, 0 }, { 0, 0 }, { 2, -10 }, { 2, -10 },
            { 0, 0 }, { 0, 0 }, { 0, 1 }, { 1, -10 }, { 2, 1 }, { 1, -10 }, { 0, 0 }, { 0, 0 }, { 2, 1 }, { 0, -2 },
            { 0, 1 }, { 0, -2 }, { 0, 1 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 2, 1 },
            { 0, -2 }, { 0, 0 }, { 0, 0 }, { 2, 10 }, { 0, 0 }, { 0, 0 }, { 1, 10 }, { 0, -11 }, { 0, -11 }, { 0, -11 },
            { 1, 10 }, { 0, -11 }, { 0, -11 }, { 0, 10 }, { 0, -11 }, { 0, -11 }, { 0, 0 }, { 0, 0 }, { 2, -7 },
            { 0, 9 }, { 0, -8 }, { 0, -8 }, { 0, 9 }, { 0, 9 }, { 0, -7 }, { 0, 8 }, { 2, -7 }, { 0, 9 }, { 0, 0 },
            { 0, 0 }, { 0, 0 }, { 0, 0 }, { 1, -12 }, { 0, 8 }, { 0, -12 }, { 1, 9 }, { 1, 8 }, { 1, -12 }, { 1, 9 },
            { 0, 8 }, { 1, 9 }, { 1, -12 }, { 0, 0 }, { 0, 0 }, { 0, -9 }, { 0, 8 }, { 0, 8 }, { 0, 0 }, { 0, -9 },
            { 0, 0 }, { 0, -9 }, { 0, 8 }, { 0, 8 }, { 0, -9 }, { 0, -9 }, { 0, 8 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
            { 0, 0 }, { 0, 0 }, { 0, 8 }, { 0, 9 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };

    /**
     * Shows dialogueLines[commentIndex] in a text box, with an optional portrait above it. The
     * index is range-checked against dialoguePortraits only, so dialoguePortraits must have at
     * least as many entries as dialogueLines.
     */
    public static void drawDialogue(Graphics g, int commentIndex) {
        if (guardKey11 != LoadModule.guardKeys[11])
            return;

        // A negative or too-large index draws nothing at all, not even the text box.
        if (commentIndex < 0 || commentIndex >= dialoguePortraits.length) {
            return;
        }
        int portrait = dialoguePortraits[commentIndex][1];
        int portraitFrame = dialoguePortraits[commentIndex][0];

        // Both portrait boxes are 52 pixels square, with the portrait inset 5 right and 9 down.
        // The right box sits 70 pixels further right.
        if (portrait > 0) {
            drawFrame(g, 28, 14, 52, 52);
            drawSpriteFrame(g, portrait + 15, 33, 23, portraitFrame, Graphics.TOP | Graphics.LEFT);
        }
        else if (portrait < 0) {
            drawFrame(g, 98, 14, 52, 52);
            drawSpriteFrame(g, -portrait + 15, 33 + 70, 23, portraitFrame, Graphics.TOP | Graphics.LEFT);
        }

        // drawFrame leaves a full-screen clip, so the clip is narrowed again below before the text
        // is drawn.
        drawFrame(g, 4, 67, 168, 119);

        g.setColor(0xFEEEA7);
        // The clip is 6 pixels narrower than the 168-wide box on each side, keeping text off the
        // border tiles.
        g.setClip(10, 67, 156, 119);

        MathUtil.drawWrappedText(g, true, dialogueLines[commentIndex], 16, 62, 156, 119, 8);

        g.setClip(0, 0, 176, 220);
    }

    /**
     * Sixteen x, y pairs; the first two match the first two pairs of cushionCoords.
     */
    public static int[][] rackCoords = { { 111, 154 }, { 111, 64 }, { 99, 46 }, { 119, 52 }, { 107, 58 },
            { 115, 46 }, { 111, 40 }, { 127, 40 }, { 111, 52 }, { 115, 58 }, { 123, 46 }, { 107, 46 }, { 103, 52 },
            { 103, 40 }, { 119, 40 }, { 95, 40 } };

    /**
     * Ten x, y pairs.
     */
    public static int[][] cushionCoords = { { 111, 154 }, { 111, 64 }, { 107, 58 }, { 103, 52 }, { 107, 46 },
            { 111, 40 }, { 115, 46 }, { 119, 52 }, { 115, 58 }, { 111, 52 } };

    /**
     * Six x, y points: four at y 19 and 201, and two at y 111.
     */
    public static short[][] pocketCentres = { { 66, 19 }, { 156, 19 }, { 156, 201 }, { 66, 201 }, { 62, 111 },
            { 158, 111 } };

    /**
     * Rows are either two values or four, so any reader must check a row's length before reading
     * its third and fourth values.
     */
    public static short[][] areaRects = { { 49, 168, 80, 24 }, { 50, 124 }, { 88, 124 }, { 41, 117 }, { 97, 117 },
            { 24, 111 }, { 116, 111 }, { 7, 89 }, { 131, 89 }, { 24, 70 }, { 116, 70 }, { 45, 60 }, { 93, 60 },
            { 70, 53 }, { 18, 7, 140, 26 }, { 1, 46, 172, 124 }, { 32, 61, 112, 100 }, { 16, 172, 60, 26 },
            { 100, 172, 60, 26 }, { 69, 52 }, { 98, 52 }, { 69, 80 }, { 98, 80 }, { 69, 58, 38, 38 },
            { 16, 90, 146, 66 }, { 88, 15 }, { 69, 52 }, { 88, 61 }, { 88, 84 }, { 88, 113 }, { 88, 135 },
            { 42, 178 }, { 133, 178 }, { 16, 60, 146, 90 }, { 43, 69 }, { 124, 69 }, { 69, 124 }, { 47, 120 },
            { 92, 120 }, { 32, 114 }, { 106, 114 }, { 15, 100 }, { 123, 100 }, { 15, 79 }, { 123, 79 }, { 34, 65 },
            { 104, 65 }, { 50, 56 }, { 88, 56 }, { 53, 63 }, { 112, 63 }, { 32, 175 }, { 131, 175 } };

    /**
     * Expects 0 to 99 and draws digit frames of sprite 33: frames 0 to 9 when balls is true, 10 to
     * 19 otherwise. Two-digit values put the tens digit at x - 5 and the units at x + 2, both
     * centred horizontally. For 15 with balls false, frames 11 and 15 are drawn.
     */
    public static void drawNumber(Graphics g, boolean balls, int number, int x, int y) {
        if (guardKey9 != LoadModule.guardKeys[9])
            return;

        if (number < 10) {
            if (balls)
                GameResources.drawSpriteFrame(g, 33, x, y, number, Graphics.TOP | Graphics.HCENTER);
            else
                GameResources.drawSpriteFrame(g, 33, x, y, number + 10, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            if (balls) {
                GameResources.drawSpriteFrame(g, 33, x - 5, y, number / 10, Graphics.TOP | Graphics.HCENTER);
                GameResources.drawSpriteFrame(g, 33, x + 2, y, number % 10, Graphics.TOP | Graphics.HCENTER);
            }
            else {
                GameResources.drawSpriteFrame(g, 33, x - 5, y, number / 10 + 10, Graphics.TOP | Graphics.HCENTER);
                GameResources.drawSpriteFrame(g, 33, x + 2, y, number % 10 + 10, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    /**
     * Nine colours in 0xRRGGBB form, with no alpha byte, read by position.
     */
    public static int[] colorPalette = new int[] { 0xDECEAD, 0xFDDC21, 0x3344CC, 0xEE0000, 0x9C2DC9, 0xDD7722,
            0x0F7012, 0x992222, 0x222211 };
}
